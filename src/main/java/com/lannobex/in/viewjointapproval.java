/*
 * Shows a manager the joint-work visits awaiting approval and sends the chosen ones back to the
 * server. On create, approveddoctor fetches a JSON array for the store id saved in shared
 * preferences, fills seven parallel arrays, and ShowAllContent turns them into products for
 * doctorapprovalListAdapter. Checkbox changes are written straight into the product objects; the
 * done button collects the checked items into result, and after confirmation insertrep posts them
 * as one comma-separated pid value and closes the screen. mProgressDialog, finalpincode and
 * selectalll are shared by the tasks and listeners, and each network task replaces mProgressDialog
 * with a new dialog.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class viewjointapproval extends Activity{
	
	Typeface tf;
	ListView lvMain;
	String fontPath = "fonts/Smoolthan Bold.otf";
	TextView textView1;
	Button selecttext,checkouttext,done,selectall;
	LinearLayout doctorapproveapp;
	String mystring;
	/**
	 * The seven String arrays are parallel: index i of each holds one field of the i-th JSON
	 * object, and all are reallocated to totallength1 on every fetch.
	 */
	String[] pid;
	String[] pname;
	ProgressDialog mProgressDialog;
	doctorapprovalListAdapter boxAdapter;
	String[] mobilear;
	String[] repnameby;
	String[] hospitalname;
	String[] locaddress;
	String[] specalist;
	int totallength1;
	/**
	 * Comma-separated list of the checked items' price values, built from result just before
	 * insertrep runs and sent as the "pid" POST parameter.
	 */
	String finalpincode;
	String urlJsonArry1;
	String jsonResponse;
	Animation slideUp;
	boolean mIsScrollingUp;
	int mLastFirstVisibleItem = 0;
	 /**
	  * Shared with the adapter by reference, so clearing it in ShowAllContent also empties the
	  * adapter's objects list.
	  */
	 ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	@Override
	 public void onCreate(Bundle savedInstanceState)
	    {
	        super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	     
			// The custom transition is set before setContentView so it applies as this activity
			// enters.
			overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
	        setContentView(R.layout.jointlistattendance);
	        tf=Typeface.createFromAsset(getAssets(),fontPath);
	        // Base URL taken from a string resource; each endpoint below is this prefix plus a PHP
	        // path.
	        mystring=getResources().getString(R.string.linkfo);
	        doctorapproveapp=(LinearLayout)findViewById(R.id.corrctapp);
	        checkouttext=(Button)findViewById(R.id.checkouttext);
	        selecttext=(Button)findViewById(R.id.selecttext);
	        textView1=(TextView)findViewById(R.id.textView1);
	        done=(Button)findViewById(R.id.done);
	        lvMain = (ListView) findViewById(R.id.lvMain);
	        slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
	        selecttext.setTypeface(tf);
	        checkouttext.setTypeface(tf);
	        selectall=(Button) findViewById(R.id.selectall);
	        selectall.setTypeface(tf);
	        selectall.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Flips selectalll between "0" and "1" and then refetches the whole list, so
					// rows come back all checked or all unchecked and any individual ticks made
					// earlier are discarded.
					if(selectalll.equals("0"))
					{
						selectalll = "1";
						new approveddoctor().execute("");
						selectall.setBackgroundResource(R.drawable.checkk);

					}
					else
					{
						selectalll ="0";
						new approveddoctor().execute("");
						selectall.setBackgroundResource(R.drawable.unchecckkkkk);

					}
				}
			});
	        
	        textView1.setTypeface(tf); 
	        // Initial load; selectalll is still "0" here, so every row starts unchecked.
	        new approveddoctor().execute("");
	      
	        done.setOnClickListener(new View.OnClickListener() {							
				
				public void onClick(View v) {
					// result is reset on each tap so repeated presses don't append onto earlier
					// selections.
					result="";
					ArrayList<managerdoctorapprovalProduct> box = boxAdapter.getBox();

					// Each checked item adds ",<price>", so checked items with price "12" and "15"
					// give ",12,15".
					for (managerdoctorapprovalProduct p : box) {
						if(p.box==true)
						{
							result=result+","+p.price;
						}
					}
					// A comma is present only if at least one item was appended, so an empty
					// selection falls through to the toast below.
					if(result.contains(","))
					{
						 final Dialog viewdialog1=new Dialog(viewjointapproval.this);
							viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
							// A ColorDrawable of 0 is fully transparent, so only the
							// confirmationbox layout itself is visible.
							viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
							viewdialog1.setContentView(R.layout.confirmationbox);
							viewdialog1.setCancelable(true);
							viewdialog1.setCanceledOnTouchOutside(true);
							TextView heading=(TextView)viewdialog1.findViewById(R.id.heading);
							heading.setTypeface(tf);
							TextView title=(TextView)viewdialog1.findViewById(R.id.title);
							Button ok=(Button)viewdialog1.findViewById(R.id.ok);
							Button close=(Button)viewdialog1.findViewById(R.id.close);
							ok.setTypeface(tf);
							close.setTypeface(tf);
							ok.setText("Yes");
							close.setText("No");
							heading.setText("PENDING APPROVAL");
							title.setTypeface(tf);
							title.setText("Want to approve this joint work?");
							ok.setOnClickListener(new OnClickListener() {
											
											public void onClick(View v) {
											
												viewdialog1.dismiss();
												
												
										
										
												// Drops the leading comma, turning ",12,15" into
												// "12,15"; result is guaranteed non-empty here by
												// the check above.
												finalpincode=result.substring(1, result.length());
												// The approval request runs only after the user
												// confirms with Yes; No just closes the dialog.
												new insertrep().execute("");}
													
												
												
											});
													
													close.setOnClickListener(new OnClickListener() {
														
														@Override
														public void onClick(View v) {
															viewdialog1.dismiss();
														}
													});
													
													viewdialog1.show();
												
									}
									else
									{
										// Reached when nothing is checked; shows a custom toast
										// and leaves the list as it is.
										Context context = getApplicationContext();
							        	 LayoutInflater inflater = getLayoutInflater();
							        		View layout = inflater.inflate(R.layout.fillallfield,null);
							        		TextView tv=(TextView)layout.findViewById(R.id.textView1);
							        		tv.setText("PLEASE CHOOSE YOUR VISIT TO APPROVE");
							        		tv.setTypeface(tf);
							        		tv.setTextSize(14);
											tv.setTextColor(Color.WHITE);
											Toast toast = new Toast(context);
											toast.setView(layout);
											toast.setGravity(Gravity.BOTTOM, 0, 0);
											toast.setDuration(1000);
											toast.show();
									}
				}
			});
	        
	    
	    }

	/**
	 * Loads the pending list; the background step only queues a Volley request, and parsing, list
	 * building and dialog dismissal all happen later in the response callbacks.
	 */
	class approveddoctor extends AsyncTask<String, String, String>{

		@Override
		protected void onPreExecute() {
		super.onPreExecute();
		
			// Not cancelable, so the user can't interact with the list until a callback dismisses
			// this dialog or finishes the activity.
			mProgressDialog = new ProgressDialog(viewjointapproval.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}
		@Override
		protected String doInBackground(String... f_url) {


			// Reads the store id saved under "logcheck"; without a saved value the request is sent
			// with "0".
			SharedPreferences wp = getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode
			String store_id = wp.getString("storeid", "0");
			urlJsonArry1=mystring+"xylomanagerapprovall.php?wp_rep_id="+store_id;
			try {
				JsonArrayRequest req3 = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						try {
							jsonResponse = "";
							// Arrays are sized from the response, so an empty array yields
							// zero-length arrays and takes the empty branch below.
							totallength1 = response.length();
							pid = new String[totallength1];
							pname = new String[totallength1];
							hospitalname= new String[totallength1];
							repnameby= new String[totallength1];
							mobilear= new String[totallength1];
							locaddress= new String[totallength1];
							specalist= new String[totallength1];


							for (int i = 0; i < response.length(); i++) {
								JSONObject person = (JSONObject) response
										.get(i);
								String pass = person.getString("wp_id");
								String namedoc = person.getString("doctor_name");
								String storepin = person.getString("doc_pincode");
								String address = person
										.getString("doc_hospital_clinic_name");
								String mobile_d = person
										.getString("drunavailablereason");
								String repby = person
										.getString("leaveapprovedbymanager");
								String date1=person.getString("reporteddate");
								String date2=person.getString("reportedtime");
								String date3=person.getString("rep_name");
								String date4=person.getString("doc_specilist_id");
								String date5=person.getString("doc_qualification");
								String date6=person.getString("doctor_addrs");


								// The pincode is always wrapped in parentheses, so a name starting
								// with "Dr" makes this at least four characters long and charAt(2)
								// below is always in range.
								String DifferentInfo=namedoc+"("+storepin+")";								  
								// A name starting with "Dr" and a non-letter loses its first three
								// characters, e.g. "Dr Rao(560001)" becomes "Rao(560001)"; the
								// adapter adds its own "Dr:" prefix.
								if(DifferentInfo.startsWith("Dr") && !Character.isLetter(DifferentInfo.charAt(2)))
								{
									DifferentInfo=DifferentInfo.substring(3, DifferentInfo.length());

								}
								String DifferentInfo1=address;
								// A hospital name of zero or one character is shown as "NO
								// HOSPITAL NAME" instead.
								if(DifferentInfo1.length()<2)
								{
									DifferentInfo1="NO HOSPITAL NAME";
								}
								String DifferentInfo2=mobile_d;
								
								// Date, time and rep name are joined with newlines so they show as
								// three lines in one TextView.
								String DifferentInfo5="Reported date:"+date1+"\nReported time:"+date2+"\nJoin work with:"+date3;
								String DifferentInfo6="SPECIALIST:"+date4+"\nQUALIFICATION:"+date5+"\n Address:"+date6;
								pname[i] = DifferentInfo;
								pid[i] = pass;
								hospitalname[i] = DifferentInfo1;
								repnameby[i] = repby;
								locaddress[i] = DifferentInfo5;
								mobilear[i] = DifferentInfo2;
								specalist[i] = DifferentInfo6;

							}
							// With nothing pending the screen has no purpose, so it toasts,
							// dismisses the dialog and closes.
							if(totallength1==0){
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View layout = inflater.inflate(R.layout.fillallfield,null);
								TextView tv=(TextView)layout.findViewById(R.id.textView1);
								tv.setText("NO JOINT WORK PENDING FOR APPROVAL");
								tv.setTypeface(tf);
								tv.setTextColor(Color.WHITE);
								Toast toast = new Toast(context);
								toast.setView(layout);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
								mProgressDialog.dismiss();
								finish();

							}
							else{
								// Only reached when at least one row was parsed; this is also
								// where the progress dialog gets dismissed.
								ShowAllContent();

							}


						} 
					
						catch (JSONException e) {
						
							// Any missing key or non-object element aborts the whole parse; the
							// user sees the same message as a network failure and the activity
							// closes.
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View layout = inflater.inflate(R.layout.fillallfield,null);
							TextView tv=(TextView)layout.findViewById(R.id.textView1);
							tv.setText("Problem with internet...");
							tv.setTypeface(tf);
							tv.setTextColor(Color.WHITE);
							Toast toast = new Toast(context);
							toast.setView(layout);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();
							mProgressDialog.dismiss();
							finish();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

					
						// Network or server errors also close the activity after the toast, so
						// there is no retry on this screen.
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View layout = inflater.inflate(R.layout.fillallfield,null);
						TextView tv=(TextView)layout.findViewById(R.id.textView1);
						tv.setText("Problem with internet...");
						tv.setTypeface(tf);
						tv.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(layout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();
						mProgressDialog.dismiss();
						finish();

					}
				});

				// Adding request to request queue
				AppController.getInstance().addToRequestQueue(req3);

				
			} catch (Exception ex) 
			{
				// Errors while building or queuing the request are only printed to standard
				// output.
				System.out.println("Exception : " + ex.getMessage());
			}

			// The return value is unused because the list is filled by the Volley callback, not by
			// onPostExecute.
			return null;
		}
		/**
		 * Rebuilds the product list from the parallel arrays, setting every checkbox to the
		 * current selectalll state, then attaches a fresh adapter.
		 */
		private void ShowAllContent() {

			int repodata1=totallength1;
			
			mProgressDialog.dismiss();
			// Clearing first keeps a select-all refetch from appending a second copy of every row.
			products.clear();
         
			for(int k = 0; k<repodata1; k++) 
	        {  
		        // "1" means select all, so each product is created checked; any other value
		        // creates it unchecked.
		        if(selectalll.equals("1")){     
			
	        	products.add(new managerdoctorapprovalProduct("" + pname[k],"" + pid[k],"" + hospitalname[k],"" + mobilear[k],"" + repnameby[k],"" + locaddress[k],"" + specalist[k],R.drawable.ic_launcher,true)); 
		        }else{
		        		products.add(new managerdoctorapprovalProduct("" + pname[k],"" + pid[k],"" + hospitalname[k],"" + mobilear[k],"" + repnameby[k],"" + locaddress[k],"" + specalist[k],R.drawable.ic_launcher,false)); 

		        }
	        }
			
			// A new adapter is created on every refresh rather than notifying the old one, so
			// checkbox listeners bind to the current list.
			boxAdapter = new doctorapprovalListAdapter(viewjointapproval.this, products);
			boxAdapter.notifyDataSetChanged();
            lvMain.setAdapter(boxAdapter);



		}

    }	
	/**
	 * Posts finalpincode to a delete endpoint with the same progress-dialog pattern as insertrep;
	 * on success it toasts and closes the activity.
	 */
	class deletedoc extends AsyncTask<String, String, String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(viewjointapproval.this);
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
		private void updateww() {
			// Volley's StringRequest sends the map from getParams as form fields of the POST body.
			StringRequest postReq = new StringRequest(Request.Method.POST, mystring+"deletedoctorapprove.php", 
					new Response.Listener<String>()
					{

						@Override
						public void onResponse(String response) 
						{                               
							ShowAllContent();
						}
					}, 
					new Response.ErrorListener() 
					{
						@Override
						public void onErrorResponse(VolleyError error) 
						{
							// On failure the toast is shown but this task does not dismiss its
							// progress dialog.
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View layout = inflater.inflate(R.layout.fillallfield,null);
							TextView tv=(TextView)layout.findViewById(R.id.textView1);
							tv.setText("Problem with internet...");
							tv.setTypeface(tf);
							tv.setTextColor(Color.WHITE);
							Toast toast = new Toast(context);
							toast.setView(layout);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();

						}
					}
					)
			{
				@Override
				protected Map<String, String> getParams()
				{

					Map<String, String>  params = new HashMap<String, String>();
					// The same comma-separated id list used for approval is sent as "pid".
					params.put("pid",finalpincode);
					return params;
				}
			};
			AppController.getInstance().addToRequestQueue(postReq);
		}
		/**
		 * Any server response counts as success; the body is not inspected before the success
		 * toast and finish.
		 */
		private void ShowAllContent(){
			mProgressDialog.dismiss();
			
				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View layout = inflater.inflate(R.layout.fillallfield,null);
				TextView tv=(TextView)layout.findViewById(R.id.textView1);
				tv.setText("Doctor approve cancelled successfully...");
				tv.setTypeface(tf);
				tv.setTextColor(Color.WHITE);
				Toast toast = new Toast(context);
				toast.setView(layout);
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				toast.setDuration(1000);
				toast.show();
				finish();
			
		}
	}	
	/**
	 * Sends the confirmed selection for approval; like the others, doInBackground only queues the
	 * request and the outcome arrives in the callbacks.
	 */
	class insertrep extends AsyncTask<String, String, String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(viewjointapproval.this);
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

		private void update() {
			// The response body is ignored, so any HTTP success triggers the success toast and
			// closes the screen.
			StringRequest postReq = new StringRequest(Request.Method.POST,mystring+"approvejointworkfrommanager.php", 
					new Response.Listener<String>()
					{

						@Override
						public void onResponse(String response) 
						{                               
							ShowAllContent();
						}
					}, 
					new Response.ErrorListener() 
					{
						@Override
						public void onErrorResponse(VolleyError error) 
						{
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View layout = inflater.inflate(R.layout.fillallfield,null);
							TextView tv=(TextView)layout.findViewById(R.id.textView1);
							tv.setText("Problem with internet...");
							tv.setTypeface(tf);
							tv.setTextColor(Color.WHITE);
							Toast toast = new Toast(context);
							toast.setView(layout);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();
							// On failure the dialog is dismissed but the activity stays open, so
							// the user can press done again to retry.
							mProgressDialog.dismiss();
						}
					}
					)
			{
				@Override
				protected Map<String, String> getParams()
				{

					Map<String, String>  params = new HashMap<String, String>();
					// finalpincode was set in the Yes handler just before this task started, so it
					// holds the current selection.
					params.put("pid", finalpincode);
					return params;
				}
			};

			AppController.getInstance().addToRequestQueue(postReq);
		
		}
		/**
		 * Success path: dismiss, confirm with a toast, and finish back to the previous screen.
		 */
		private void ShowAllContent(){
			mProgressDialog.dismiss();
			
				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View layout = inflater.inflate(R.layout.fillallfield,null);
				TextView tv=(TextView)layout.findViewById(R.id.textView1);
				tv.setText("Joint work approved successfully...");
				tv.setTypeface(tf);
				tv.setTextColor(Color.WHITE);
				Toast toast = new Toast(context);
				toast.setView(layout);
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				toast.setDuration(1000);
				toast.show();
				finish();
			
		}
	}	

	
	
	
	/**
	 * Built by the done handler and read later in the confirmation's Yes handler; initialised to
	 * empty so the first contains check is valid.
	 */
	String result="";
	/**
	 * Binds products to rows of the jointattendanceadpter layout and keeps each product's box flag
	 * in sync with its row checkbox.
	 */
	public class doctorapprovalListAdapter extends BaseAdapter {
      
        Context ctx;
        LayoutInflater lInflater;
        ArrayList<managerdoctorapprovalProduct> objects;

        doctorapprovalListAdapter(Context context, ArrayList<managerdoctorapprovalProduct> products) {
            ctx = context;
            // Keeps the caller's list itself, not a copy, so getBox sees every checkbox change
            // made through the listener.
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
            // Positions double as ids because rows have no stable key; ids change whenever the
            // list is rebuilt.
            return position;
        }

        // пункт списка
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // используем созданные, но не используемые view
        	
        	
            View view = convertView;
            if (view == null) {
                // Inflated only when no recycled row is available; a recycled row keeps its old
                // listeners and text until they are overwritten below.
                view = lInflater.inflate(R.layout.jointattendanceadpter, parent, false);
            }

            managerdoctorapprovalProduct p =getProduct(position);

            // заполняем View в пункте списка данными
            ((TextView) view.findViewById(R.id.tvDescr)).setText("Dr:"+p.name);
            ((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
            ((TextView) view.findViewById(R.id.hospitalname)).setText("" + p.hname);
            ((TextView) view.findViewById(R.id.feedback)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.mobilenoo)).setText("" + p.mobileno);
            ((TextView) view.findViewById(R.id.feedback)).setPaintFlags(((TextView) view.findViewById(R.id.feedback))
                    .getPaintFlags() |  Paint.UNDERLINE_TEXT_FLAG);
            String checkR="0";
            // A repname equal to "0" reads as not approved; every other value, including an empty
            // string, reads as approved.
            if(p.repname.equals(checkR)){
            	
            	  ((TextView) view.findViewById(R.id.repname)).setText("Visit not approved.");
            }else{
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
           ((TextView) view.findViewById(R.id.reportvi)).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The product is looked up again at click time by the captured position, and
					// its price is saved under "recentdoctorid" in the "recentreport" preferences.
					managerdoctorapprovalProduct p1 =getProduct(position);
					 SharedPreferences recentReportPrefs = getApplicationContext().getSharedPreferences("recentreport", 0); // 0 - for private mode
			         Editor editor2 = recentReportPrefs.edit();
			         editor2.putString("recentdoctorid", ""+p1.price);
			          // commit writes synchronously, so the value is on disk before the click
			          // handler returns.
			          editor2.commit();
			           
				}
			});
            ((TextView) view.findViewById(R.id.hospitalname)).setPaintFlags(((TextView) view.findViewById(R.id.hospitalname))
                    .getPaintFlags() |  Paint.UNDERLINE_TEXT_FLAG);
            // присваиваем чекбоксу обработчик
            CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
            // The listener and tag are set before setChecked because setChecked fires the
            // listener; with a recycled row, a stale tag would make it overwrite the box flag of
            // the row's previous position.
            cbBuy.setOnCheckedChangeListener(myCheckChangList);
            // пишем позицию
            cbBuy.setTag(position);
            // заполняем данными из товаров: в корзине или нет
            cbBuy.setChecked(p.box);
            // setChecked(p.box) restores the stored state, so scrolling never loses a tick even
            // though views are reused.
            return view;
        }

      

        // товар по позиции
        managerdoctorapprovalProduct getProduct(int position) {
            // Casts the Object from getItem back to the product type; an out-of-range position
            // throws from the list lookup.
            return ((managerdoctorapprovalProduct) getItem(position));
        }

        // содержимое корзины
        ArrayList<managerdoctorapprovalProduct> getBox() {
            // Returns a new list of the checked products themselves, so changing an item here
            // changes the adapter's data.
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
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                // меняем данные товара (в корзине или нет)
                getProduct((Integer) buttonView.getTag()).box = isChecked;
            }
        };
    }
	/**
	 * Select-all state shared by the select-all button and ShowAllContent; only "0" and "1" are
	 * ever assigned.
	 */
	String selectalll="0";

	@Override
	protected void onDestroy() {
		// A progress dialog still showing when the activity is destroyed would leak its window, so
		// it is dismissed first.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
