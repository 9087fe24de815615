/*
 * Shows a manager the pending joint-work visits, lets them tick rows and sends the ticked values
 * to the server for approval. On start, approveddoctor reads the stored rep id and fetches a JSON
 * array. It copies each object into the parallel string arrays, then rebuilds products and a new
 * doctorapprovalListAdapter over them. The select-all button flips selectalll and fetches again,
 * so every rebuilt row starts checked or unchecked to match. Done joins the price field of the
 * checked products, asks for confirmation and runs insertrep, which posts the result as pid and
 * closes the screen on a reply. All three tasks share mProgressDialog, and every server reply
 * arrives through Volley callbacks rather than through the AsyncTask result.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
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

public class viewchemistjoinworkapproval extends Activity {
	/**
	 * selectalll holds "0" or "1" and decides whether rows rebuilt by approveddoctor start
	 * checked. The seven arrays are parallel: index i of each comes from the i-th JSON object of
	 * the last fetch. result and finalpincode carry the joined values from Done to insertrep.
	 */
	String urlJsonArry1,mystring,result="",jsonResponse,finalpincode,selectalll="0",pid[],pname[],specalist[],repnameby[],locaddress[],hospitalname[],mobilear[];
	ListView lvMain;
	LinearLayout doctorapproveapp;
	int totallength1;
	Button selectall,selecttext,checkouttext,done;
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	doctorapprovalListAdapter boxAdapter;
	TextView textView1;
	Typeface tf;
	Animation slideUp;
	String fontPath = "fonts/Smoolthan Bold.otf";
	boolean mIsScrollingUp;
	int mLastFirstVisibleItem = 0;
	/**
	 * One dialog is shared by all tasks. Each onPreExecute replaces it, and the callbacks and
	 * onDestroy dismiss whichever one is current.
	 */
	ProgressDialog mProgressDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so these calls stay ahead of
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
                R.anim.move_left_out_activity);
		setContentView(R.layout.chemistjointlistattendance);
		// Base address from resources; every request appends a script name to it.
		mystring=getString(R.string.linkfo);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
	
		doctorapproveapp=(LinearLayout)findViewById(R.id.corrctapp);
		textView1=(TextView)findViewById(R.id.textView1);
		done=(Button)findViewById(R.id.done);
		lvMain = (ListView) findViewById(R.id.lvMain);
		checkouttext=(Button)findViewById(R.id.checkouttext);
		selecttext=(Button)findViewById(R.id.selecttext);

		slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_up);

	
		selecttext.setTypeface(tf);
		checkouttext.setTypeface(tf);
		selectall=(Button)findViewById(R.id.selectall);

		selectall.setTypeface(tf);
		selectall.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Each press flips the flag and reloads the whole list from the server rather than
				// changing the shown rows. ShowAllContent then sets every row's check state from
				// the flag, so ticks made by hand are replaced.
				if(selectalll.equals("0")){
					selectalll="1";
					new approveddoctor().execute("");
					selectall.setBackgroundResource(R.drawable.checkk);
				}else{
					selectalll="0";
					new approveddoctor().execute("");
					selectall.setBackgroundResource(R.drawable.unchecckkkkk);
				}
			}
		});
	
		textView1.setTypeface(tf);
		// First load; the list stays empty and boxAdapter stays null until this request's response
		// is handled.
		new approveddoctor().execute("");

		done.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Cleared first so values from an earlier press, such as one where the dialog was
				// declined, are not carried into this one.
				result="";
			       ArrayList<managerdoctorapprovalProduct> box = boxAdapter.getBox();
				for (managerdoctorapprovalProduct p : box) {
					if(p.box)
					result = result+","+p.price;

				}
				// A comma appears only when at least one row is checked, because each checked row
				// adds one. Example: checked rows with prices 12 and 40 give ",12,40".
				if(result.contains(",")){
					final Dialog viewdialog1 = new Dialog(viewchemistjoinworkapproval.this);
					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					viewdialog1.setContentView(R.layout.confirmationbox);
					viewdialog1.setCancelable(true);
					viewdialog1.setCanceledOnTouchOutside(true);
					TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
					heading.setTypeface(tf);
					TextView title = (TextView) viewdialog1.findViewById(R.id.title);
					Button yes = (Button) viewdialog1.findViewById(R.id.ok);
					Button no = (Button) viewdialog1.findViewById(R.id.close);
					yes.setTypeface(tf);
					no.setTypeface(tf);
					yes.setText("Yes");
					no.setText("No");
					heading.setText("PENDING APPROVAL");
					title.setTypeface(tf);
					title.setText("Want to approve this joint work?");
					yes.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							viewdialog1.dismiss();
							// Drops the leading comma, so ",12,40" becomes "12,40", the value
							// insertrep sends as pid.
							finalpincode = result.substring(1,result.length());
							new insertrep().execute("");
						}
					});
					no.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							viewdialog1.dismiss();
						}
					});
					viewdialog1.show();
				}else{
					// Nothing is checked, so no request is made and only a hint is shown.
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					TextView toast = (TextView) customToastroot.findViewById(R.id.textView1);
					toast.setText("PLEASE CHOOSE YOUR VISIT TO APPROVE");
					toast.setTypeface(tf);
					toast.setTextSize(14);
					toast.setTextColor(Color.WHITE);
					Toast tot = new Toast(context);
					tot.setView(customToastroot);
					tot.setGravity(Gravity.BOTTOM, 0, 0);
					tot.setDuration(1000);
					tot.show();
				}

			}
		});


	}
	/**
	 * Posts finalpincode to the approval script. doInBackground only queues the request and
	 * returns at once, so the progress dialog stays up until Volley calls back on the main thread.
	 * There the reply text is ignored, and any response counts as success.
	 */
	class insertrep extends AsyncTask<String, String, String> {

		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(viewchemistjoinworkapproval.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {

			update();
			return null;
		}

		private void update(){

			StringRequest MyStringRequest = new StringRequest(StringRequest.Method.POST,mystring+"approvejointworkfrommanager.php", new Response.Listener<String>(){

				@Override
				public void onResponse(String response) {
					//This code is executed if the server responds, whether or not the response contains data.
					//The String 'response' contains the server's response.
					ShowAllContent();

				}
			}, new Response.ErrorListener() { //Create an error listener to handle errors appropriately.
				@Override
				public void onErrorResponse(VolleyError error) {
					//This code is executed if there is an error.

					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					TextView toast = (TextView) customToastroot.findViewById(R.id.textView1);
					toast.setText("Problem with internet...");
					toast.setTypeface(tf);
					toast.setTextColor(Color.WHITE);
					Toast tot = new Toast(context);
					tot.setView(customToastroot);
					tot.setGravity(Gravity.BOTTOM, 0, 0);
					tot.setDuration(1000);
					tot.show();
					// The dialog is dismissed but the screen stays open, so the manager can press
					// Done again.
					mProgressDialog.dismiss();

				}
			}) {
				// Volley reads these params when it sends the request, so it sends whatever
				// finalpincode holds at that moment; the Yes handler sets it just before execute.
				protected Map<String, String> getParams() {
					Map<String, String> MyData = new HashMap<String, String>();

					MyData.put("pid",finalpincode); //Add the data you'd like to send to the server.

					return MyData;
				}
			};
			AppController.getInstance().addToRequestQueue(MyStringRequest);
		}
		private void ShowAllContent(){
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView toast = (TextView) customToastroot.findViewById(R.id.textView1);
			toast.setText("Joint work approved successfully...");
			toast.setTypeface(tf);
			toast.setTextColor(Color.WHITE);
			Toast tot = new Toast(context);
			tot.setView(customToastroot);
			tot.setGravity(Gravity.BOTTOM, 0, 0);
			tot.setDuration(1000);
			tot.show();
			// Closes the screen after approval instead of reloading the list.
			finish();

		}}


	/**
	 * Follows the same flow as insertrep, but posts finalpincode to the delete script and shows a
	 * cancellation message before closing the screen.
	 */
	class deletedoc extends AsyncTask<String, String, String> {

		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(viewchemistjoinworkapproval.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {

			updateww();
			return null;
		}

		private void updateww(){

			StringRequest MyStringRequest = new StringRequest(StringRequest.Method.POST,mystring+"deletedoctorapprove.php", new Response.Listener<String>(){

				@Override
				public void onResponse(String response) {
					//This code is executed if the server responds, whether or not the response contains data.
					//The String 'response' contains the server's response.
					ShowAllContent();

				}
			}, new Response.ErrorListener() { //Create an error listener to handle errors appropriately.
				@Override
				public void onErrorResponse(VolleyError error) {
					//This code is executed if there is an error.

					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					TextView toast = (TextView) customToastroot.findViewById(R.id.textView1);
					toast.setText("Problem with internet...");
					toast.setTypeface(tf);
					toast.setTextColor(Color.WHITE);
					Toast tot = new Toast(context);
					tot.setView(customToastroot);
					tot.setGravity(Gravity.BOTTOM, 0, 0);
					tot.setDuration(1000);
					tot.show();

				}
			}) {
				protected Map<String, String> getParams() {
					Map<String, String> MyData = new HashMap<String, String>();

					MyData.put("pid",finalpincode); //Add the data you'd like to send to the server.

					return MyData;
				}
			};
			AppController.getInstance().addToRequestQueue(MyStringRequest);
		}
		private void ShowAllContent(){
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView toast = (TextView) customToastroot.findViewById(R.id.textView1);
			toast.setText("Doctor approve cancelled successfully...");
			toast.setTypeface(tf);
			toast.setTextColor(Color.WHITE);
			Toast tot = new Toast(context);
			tot.setView(customToastroot);
			tot.setGravity(Gravity.BOTTOM, 0, 0);
			tot.setDuration(1000);
			tot.show();
			finish();

		}}








	/**
	 * Binds products to rows and keeps each row's checkbox in step with its product's box flag,
	 * which getBox reads when Done is pressed. objects is assigned the passed list itself, so it
	 * is the same list as products.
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
		public int getCount() {
			// Counts the shared products list, so the count follows ShowAllContent clearing and
			// refilling it.
			return objects.size();
		}

		// элемент по позиции
		public Object getItem(int position) {
			return objects.get(position);
		}

		// id по позиции
		public long getItemId(int position) {
			// The position doubles as the id, so ids shift if the list is rebuilt.
			return position;
		}

		// пункт списка
		public View getView(final int position, View convertView, ViewGroup parent) {
			// используем созданные, но не используемые view
			View view = convertView;
			// A recycled row keeps whatever text it had before. repname keeps the layout's original
			// text in its tag so that it can be put back for rows that do not replace it.
			if (view == null) {
				view = lInflater.inflate(R.layout.chemistjointattendanceadpter, parent, false);
				((TextView) view.findViewById(R.id.repname)).setTag(((TextView) view.findViewById(R.id.repname)).getText());
			}

			managerdoctorapprovalProduct p = getProduct(position);

			// заполняем, view данными из товара p
			((TextView) view.findViewById(R.id.tvDescr)).setText("Owner:"+p.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
			((TextView) view.findViewById(R.id.hospitalname)).setText("" + p.hname);
			((TextView) view.findViewById(R.id.feedback)).setTypeface(tf);
			((TextView) view.findViewById(R.id.mobilenoo)).setText("" + p.mobileno);
			((TextView) view.findViewById(R.id.feedback)).setPaintFlags(((TextView) view.findViewById(R.id.feedback)).getPaintFlags()
					| Paint.UNDERLINE_TEXT_FLAG);

			// Only the value "0" replaces the repname text. Any other value shows the layout's
			// original text.
			if(p.repname.equals("0"))
				((TextView) view.findViewById(R.id.repname)).setText("Visit not approved.");
			else
				((TextView) view.findViewById(R.id.repname)).setText((CharSequence) view.findViewById(R.id.repname).getTag());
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
			((TextView) view.findViewById(R.id.reportvi)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					// Looks up the product again by the position captured when the row was bound.
					// It saves that product's price under recentdoctorid in the recentreport
					// preferences; commit writes synchronously.
					managerdoctorapprovalProduct p = getProduct(position);
					SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("recentreport",Context.MODE_PRIVATE);
					SharedPreferences.Editor storer = sharedPreferences.edit();
					storer.putString("recentdoctorid", "" + p.price);
					storer.commit();
				}
			});
			((TextView) view.findViewById(R.id.hospitalname)).setPaintFlags(((TextView) view.findViewById(R.id.hospitalname)).getPaintFlags()
					| Paint.UNDERLINE_TEXT_FLAG);


			// The listener and the new tag are set before setChecked because setChecked on a
			// recycled row fires the listener, which reads the tag. With the old tag still in
			// place, this row's state would be written into the product shown in the row before.
			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			cbBuy.setTag(position);
			cbBuy.setChecked(p.box);
			return view;
		}

		managerdoctorapprovalProduct getProduct(int position) {
			return ((managerdoctorapprovalProduct) getItem(position));
		}

		// содержимое корзины
		ArrayList<managerdoctorapprovalProduct> getBox() {
			// Returns the checked products in list order, or an empty list when none are checked.
			ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
			for (managerdoctorapprovalProduct p : objects) {
				if (p.box)
					box.add(p);
			}
			return box;
		}

		CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				// Maps the checkbox back to its product through the position tag set in getView
				// and stores the new state there.
				getProduct((Integer) buttonView.getTag()).box = isChecked;
			}
		};
	}
	/**
	 * Loads the pending joint work for the logged-in rep and fills the list. doInBackground only
	 * builds and queues a Volley request, so parsing and UI work run in the response callback on
	 * the main thread.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(viewchemistjoinworkapproval.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {

			SharedPreferences storedata = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
			// Falls back to "0" when no id is stored; the id goes into the query string unencoded.
			String mainname = storedata.getString("storeid", "0");
			urlJsonArry1 = mystring+"chemistjointworkapprovalseron.php?"+"wp_rep_id="+mainname;

			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";
									// Every load reallocates the arrays, sized to this response,
									// so no entries from an earlier load remain.
									totallength1 = response.length();
									pid = new String[totallength1];
									pname = new String[totallength1];
									hospitalname = new String[totallength1];
									repnameby = new String[totallength1];
									mobilear = new String[totallength1];
									locaddress = new String[totallength1];
									specalist = new String[totallength1];

									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response.get(i);
										String docname1 = person.getString("wp_id");
										String docname;
										// Owner names shorter than two characters are replaced.
										// Example: owner_name "A" with pincode "123456" gives "NO
										// NAME(123456)", while "Abc" gives "Abc(123456)".
										if(person.getString("owner_name").length()<2)
											docname= "NO NAME"+"("+person.getString("pincode")+")";
										else{
											docname = person.getString("owner_name")+"("+person.getString("pincode")+")";
										}

										String docname2 = person.getString("shop_name");
										String mobilee =person.getString("drunavailablereason");
										String repname =person.getString("leaveapprovedbymanager");

										// Report date, time and joint-work rep name are joined
										// into one three-line string stored in locaddress. The
										// customer address text is stored in specalist, and
										// drunavailablereason is stored in mobilear.
										String specialuae = "Reported date:"+person.getString("reporteddate")+"\nReported time:"+
												person.getString("reportedtime")+"\nJoin work with:"+person.getString("rep_name");
										String degree = "Address:"+person.getString("customer_address");
										pname[i] = docname;
										pid[i] = docname1;
										hospitalname[i] = docname2;
										repnameby[i] = repname;
										locaddress[i] = specialuae;
										mobilear[i] = mobilee;
										specalist[i] = degree;

									}
									// An empty array closes the screen after a message instead of
									// showing an empty list.
									if(totallength1==0){
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										TextView toast = (TextView) customToastroot.findViewById(R.id.textView1);
										toast.setText("NO JOINT WORK PENDING FOR APPROVAL");
										toast.setTypeface(tf);
										toast.setTextColor(Color.WHITE);
										Toast tot = new Toast(context);
										tot.setView(customToastroot);
										tot.setGravity(Gravity.BOTTOM, 0, 0);
										tot.setDuration(1000);
										tot.show();
										mProgressDialog.dismiss();
										finish();
									}else{
										ShowAllContent();
									}
								} catch (JSONException e) {
									// A missing key or a non-object entry anywhere aborts the
									// whole load and closes the screen, so none of the parsed rows
									// are shown.
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield, null);
									TextView toast = (TextView) customToastroot.findViewById(R.id.textView1);
									toast.setText("Problem with internet...");
									toast.setTypeface(tf);
									toast.setTextColor(Color.WHITE);
									Toast tot = new Toast(context);
									tot.setView(customToastroot);
									tot.setGravity(Gravity.BOTTOM, 0, 0);
									tot.setDuration(1000);
									tot.show();
									mProgressDialog.dismiss();
									finish();
								}
							}
						}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Network and server errors also close the screen after dismissing the
						// dialog.
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView toast = (TextView) customToastroot.findViewById(R.id.textView1);
						toast.setText("Problem with internet...");
						toast.setTypeface(tf);
						toast.setTextColor(Color.WHITE);
						Toast tot = new Toast(context);
						tot.setView(customToastroot);
						tot.setGravity(Gravity.BOTTOM, 0, 0);
						tot.setDuration(1000);
						tot.show();
						mProgressDialog.dismiss();
						finish();
					}
				});
				AppController.getInstance().addToRequestQueue(req);

			} catch (Exception e) {
				// Only errors raised while building or queuing the request reach this catch;
				// failures of the request itself go to the error listener above.
				System.out.println("Exception : " + e.getMessage());
			}

			return null;
		}

		private void ShowAllContent(){
			// Rebuilds products from the parallel arrays and checks every row when selectalll is
			// "1". It then attaches a new adapter, so the manager's earlier ticks are replaced.
			int i = totallength1;
			mProgressDialog.dismiss();
			products.clear();
			for(int j=0;j<i;j++){
				if(selectalll.equals("1"))
					products.add(new managerdoctorapprovalProduct(""+pname[j],""+pid[j],""+hospitalname[j],""+mobilear[j],""+repnameby[j],""+locaddress[j],""+specalist[j], R.drawable.ic_launcher,true));
				else
					products.add(new managerdoctorapprovalProduct(""+pname[j],""+pid[j],""+hospitalname[j],""+mobilear[j],""+repnameby[j],""+locaddress[j],""+specalist[j], R.drawable.ic_launcher,false));
			}
			boxAdapter = new doctorapprovalListAdapter(viewchemistjoinworkapproval.this, products);
			boxAdapter.notifyDataSetChanged();
			lvMain.setAdapter(boxAdapter);


		}}

	@Override
	protected void onDestroy() {
		// A dialog still showing when the screen closes mid-request is dismissed here so it does
		// not outlive its window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
