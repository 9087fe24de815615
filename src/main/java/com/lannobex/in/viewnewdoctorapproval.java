/*
 * Lists doctors fetched from the server for the rep id kept in shared preferences, and lets the
 * user filter them by name, check rows one at a time or all at once, and delete the checked ones
 * after a confirmation dialog. onCreate wires the views and starts approveddoctor, whose Volley
 * callback fills seven parallel arrays; its ShowAllContent then turns them into product rows
 * behind a new doctorapprovalListAdapter. The search watcher rebuilds rows from those same arrays,
 * and the done button gathers the checked rows into finalpincode and starts insertrep to post the
 * deletion. The AsyncTasks only queue Volley requests, so the progress dialog is dismissed, and
 * the screen usually closed, inside the request callbacks rather than when the task ends.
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
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The last server response, the select-all state and the shared progress dialog are kept in fields
 * so the search watcher, the buttons, the tasks and the adapter can all reach them.
 */
public class viewnewdoctorapproval extends Activity
{
	ListView lvMain;
	Animation slideUp;
	/**
	 * Backing list given to every new adapter; it is cleared and refilled on each rebuild rather
	 * than replaced.
	 */
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	String fontPath = "fonts/Smoolthan Bold.otf";
	boolean mIsScrollingUp;
	Button selectall;
	Typeface tf;
	doctorapprovalListAdapter boxAdapter;
	LinearLayout doctorapproveapp;
	int mLastFirstVisibleItem = 0;
	EditText textView1;
	String urlJsonArry1;
	String mystring;
	String jsonResponse;
	/**
	 * Select-all state as the string "0" or "1"; ShowAllContent uses it to decide whether rebuilt
	 * rows start checked.
	 */
	String selectalll="0";
	/**
	 * Comma-joined values of the checked rows with the leading comma removed; both POST tasks send
	 * it as the pid parameter, so it must be set before either runs.
	 */
	String finalpincode;
	/**
	 * totallength1 is the row count of the last response and the length of every array below;
	 * textlength is the trimmed length of the search text.
	 */
	int totallength1,textlength=0;
	Button done,checkouttext,selecttext;
	/**
	 * One field shared by all three tasks; each onPreExecute replaces it with a new dialog, and
	 * the callbacks dismiss whichever one is current.
	 */
	ProgressDialog mProgressDialog;
	String result="";
	/**
	 * Parallel arrays: index i holds the same doctor in all seven. Each response allocates fresh
	 * arrays, which replace the ones the search watcher reads.
	 */
	String pid[],pname[],hospitalname[],repnameby[],mobilear[],locaddress[],specalist[];
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.viewnewdoctorlay);
		tf = Typeface.createFromAsset(this.getAssets(), fontPath);
		
		// Base URL prefix; each request appends a PHP file name to it.
		mystring=getResources().getString(R.string.linkfo);
		doctorapproveapp = (LinearLayout) findViewById(R.id.corrctapp);
		checkouttext = (Button) findViewById(R.id.checkouttext);
		selecttext = (Button) findViewById(R.id.selecttext);
		textView1 = (EditText) findViewById(R.id.textView1);
		done = (Button) findViewById(R.id.done);
		lvMain = (ListView) findViewById(R.id.lvMain);
		slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
		selecttext.setTypeface(tf);
		checkouttext.setTypeface(tf);
		
		
		textView1.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            	// This rebuilds the visible rows from the arrays filled by the last server
            	// response, so it does nothing before the first one. Matching is a case-insensitive
            	// substring match on the trimmed query.
            	if (pname == null) return;
            	textlength = textView1.getText().toString().trim().length();
                products.clear();
        		for(int i=0;i<pname.length;i++)
        		{
        			// A name shorter than the trimmed query cannot contain it. For example, a
        			// 3-letter query skips a 2-letter name before the contains call.
        			if(textlength<=pname[i].length())
        			{
        				if(pname[i].toLowerCase().contains(
        						textView1.getText().toString().toLowerCase().trim()))
        				{
        					products.add(new managerdoctorapprovalProduct(""+pname[i],""+pid[i],""+hospitalname[i],""+mobilear[i],""+repnameby[i],""+locaddress[i],""+specalist[i],R.drawable.ic_launcher,
            						false));
        				}
        			}
        		}

        		// Each keystroke makes a new adapter over freshly built unchecked rows, so any
        		// checks made before typing are lost.
        		boxAdapter = new doctorapprovalListAdapter(viewnewdoctorapproval.this,products);
        		boxAdapter.notifyDataSetChanged();
        		lvMain.setAdapter(boxAdapter);
            }
      });
		
		
		
		
		selectall = (Button) findViewById(R.id.selectall);
		selectall.setTypeface(tf);
		selectall.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// Toggling does not flip the current checks locally; it fetches the list again,
				// and the rebuild marks every row with the new state. The rebuild also lists every
				// doctor, regardless of the search text.
				if(selectalll.equals("0"))
				{
					selectalll="1";
					new approveddoctor().execute("");
					selectall.setBackgroundResource(R.drawable.checkk);
				}
				else
				{
					selectalll="0";
					new approveddoctor().execute("");
					selectall.setBackgroundResource(R.drawable.unchecckkkkk);
				}
			}
		});
		textView1.setTypeface(tf);
		// Initial load; until its response arrives the arrays stay null and boxAdapter is not yet
		// created.
		new approveddoctor().execute("");
		done.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				result="";
				// Only checked rows add to result, and each adds a leading comma. For example,
				// checked rows whose price values are 12 and 15 give ",12,15".
				for (managerdoctorapprovalProduct p : boxAdapter.getBox())
				{
					if (p.box)
					{
						result=result+","+p.price+"";
					}
				}

				// Any comma means at least one row was checked, because every appended value
				// brings one.
				if (result.contains(","))
				{
					final Dialog dialog = new Dialog(viewnewdoctorapproval.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					dialog.setContentView(R.layout.confirmationbox);
					dialog.setCancelable(true);
					dialog.setCanceledOnTouchOutside(true);
					TextView textheader = (TextView) dialog.findViewById(R.id.heading);
					textheader.setTypeface(tf);
					TextView text = (TextView) dialog.findViewById(R.id.title);
					// The button bound to R.id.ok is labelled Yes and performs the deletion; the
					// one bound to R.id.close is labelled No and only closes the dialog.
					Button no = (Button) dialog.findViewById(R.id.ok);
					Button yes = (Button) dialog.findViewById(R.id.close);
					no.setTypeface(tf);yes.setTypeface(tf);
					no.setText("Yes");yes.setText("No");
					textheader.setText("DELETE DOCTOR");
					text.setTypeface(tf);
					text.setText("Want to delete this doctor?");
					no.setOnClickListener(new OnClickListener() 
					{
						@Override
						public void onClick(View v) 
						{
							dialog.dismiss();
							// Drops the leading comma, so ",12,15" becomes "12,15", which
							// getParams then posts.
							finalpincode=result.substring(1, result.length());
							new insertrep().execute("");
						}

						
					});
					
					yes.setOnClickListener(new OnClickListener() 
					{
						@Override
						public void onClick(View v)
						{
							dialog.dismiss();
						}
					});
							
					
					
					dialog.show();
					
				}
				else
				{
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
					text.setText("PLEASE SELECT ANY ONE DOCTOR");
					text.setTypeface(tf);
					text.setTextSize(14);
					text.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();
				}
			}
		});
			
	}

	/**
	 * Dismissing here keeps a dialog still showing from outliving the activity window when the
	 * screen closes mid-request.
	 */
	@Override
	protected void onDestroy() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
	
//======================================approved doctor=================================================================		
class approveddoctor extends AsyncTask<String, String, String> 
{
	/**
	 * Runs on the UI thread before doInBackground; the dialog cannot be cancelled and stays up
	 * until a Volley callback dismisses it.
	 */
	protected void onPreExecute() 
	{
		super.onPreExecute();
		mProgressDialog = new ProgressDialog(viewnewdoctorapproval.this);
		mProgressDialog.setMessage("Please wait.....");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}

	@Override
	protected String doInBackground(String... args) 
	{
		// Rep id saved elsewhere under "pobrep"; when it is absent, "0" is sent in the query
		// string.
		SharedPreferences sp2 = getApplicationContext().getSharedPreferences("pobrep", Context.MODE_PRIVATE);
		String idd = sp2.getString("repidpass", "0");
		urlJsonArry1 = mystring+ "reptodaydoctorenrol.php?pid="+idd;
		try
		{
			// Volley delivers both listeners on the main thread, so they may touch views directly.
			// doInBackground returns right after queueing, and nothing waits for the reply.
			JsonArrayRequest req1 = new JsonArrayRequest(urlJsonArry1,
				new Response.Listener<JSONArray>() 
			{
				@Override
				public void onResponse(JSONArray response)
				{
					try
					{
						jsonResponse = "";
			
						// The array size is taken from this response, so a shorter reply than the
						// last one shrinks the list the search watcher works on.
						totallength1=response.length();
						
						pid = new String[totallength1];
						pname = new String[totallength1];
						hospitalname = new String[totallength1];
						repnameby = new String[totallength1];
						mobilear = new String[totallength1];
						locaddress = new String[totallength1];
						specalist = new String[totallength1];
						
						for (int i = 0; i < response.length(); i++) 
						{
							JSONObject person = (JSONObject) response.get(i);		
							String hisidd=person.getString("id");
							// Display name has the pincode in brackets, e.g. doctor_name "A" with
							// doc_pincode "123" gives "A(123)", so the name search also matches
							// pincode digits.
							String aname=person.getString("doctor_name")+"("+person.getString("doc_pincode")+")";
							String xclinicname = person.getString("doc_hospital_clinic_name");
							// Three fields joined into one multi-line text shown in the specilist
							// view: specialist id, qualification and address, each with its own
							// label.
							String specia="SPECIALIST:"+person.getString("doc_specilist_id")+"\nQUALIFICATION:"+person.getString("doc_qualification")+"\nAddress:"+person.getString("doctor_addrs");
							pname[i]=aname;
							pid[i]=hisidd;
							hospitalname[i]=xclinicname;
							// Every row gets "0" here, so the adapter shows "Visit not approved."
							// for all of them; mobile and address stay blank.
							repnameby[i]="0";
							locaddress[i]="";
							mobilear[i]="";
							specalist[i]=specia;
						}
						// An empty reply shows a toast and closes the screen instead of showing an
						// empty list.
						if(totallength1==0)
						{
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
							text.setText("NO DOCTOR HAS BEEN THERE FOR DELETE");
							text.setTypeface(tf);
							text.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							mProgressDialog.dismiss();
							finish();
							
						}
						else
						{
							ShowAllContent();
						}
					} 
					catch (JSONException e) 
					{
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
						text.setText("Problem with internet...");
						text.setTypeface(tf);
						text.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
						mProgressDialog.dismiss();
						finish();
					}
				}
					},new Response.ErrorListener() 
					{
						// Network or HTTP failures show the same toast as a parse error and also
						// close the screen.
						@Override
						public void onErrorResponse(VolleyError error)
						{
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
							text.setText("Problem with internet...");
							text.setTypeface(tf);
							text.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							mProgressDialog.dismiss();
							finish();
						}
					});
					// Adding request to request queue
					AppController.getInstance().addToRequestQueue(req1);
				} 
		catch (Exception e)
		{
			System.out.println("Exception : " + e.getMessage());
		}
			return null;
		}
	/**
	 * Rebuilds the full list from the arrays, ignoring the search text, and checks every row only
	 * when selectalll is "1".
	 */
	private void ShowAllContent() 
	{	
		int totallenth2=totallength1;
        mProgressDialog.dismiss();
        
        products.clear();
        for(int i=0;i<totallength1;i++)
		{
        	if(selectalll.equals("1"))
        	{
        		products.add(new managerdoctorapprovalProduct(""+pname[i],""+pid[i],""+hospitalname[i],""+mobilear[i],""+repnameby[i],""+locaddress[i],""+specalist[i],R.drawable.ic_launcher,
						true));	
        	}
        	else
        	{
				products.add(new managerdoctorapprovalProduct(""+pname[i],""+pid[i],""+hospitalname[i],""+mobilear[i],""+repnameby[i],""+locaddress[i],""+specalist[i],R.drawable.ic_launcher,
						false));	
        	}
		}

		boxAdapter = new doctorapprovalListAdapter(viewnewdoctorapproval.this,products);
		boxAdapter.notifyDataSetChanged();
		lvMain.setAdapter(boxAdapter);
	}
}
//**************************************************************************************				
	class insertrep extends AsyncTask<String, String, String> 
	{
		/**
		 * Same dialog setup as approveddoctor; it overwrites the shared field, so dismissals in
		 * this task's callbacks target this dialog.
		 */
		protected void onPreExecute() 
		{
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(viewnewdoctorapproval.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0)
		{
			// update only queues the POST; the task completes before the server answers.
			update();
			return null;
		}

		private void update()
		{
			// Volley calls getParams when it sends this request and form-encodes the map as the
			// POST body.
			StringRequest stringRequest = new StringRequest(Request.Method.POST,mystring+"deletedoctorfromrepppps.php",
					new Listener<String>()
					{
						@Override
						public void onResponse(String response)
						{
							// Any successful reply counts as success; the body is not read before
							// the toast and finish.
							ShowAllContent();
						}
					},
					new ErrorListener() 
					{
						@Override
						public void onErrorResponse(VolleyError error)
						{
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
							text.setText("Problem with internet...");
							text.setTypeface(tf);
							text.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							// On failure the dialog is closed but the activity stays open, so the
							// user can retry from the same list.
							mProgressDialog.dismiss();

						} 
					}) 
			{
				@Override
				protected Map<String, String> getParams() 
				{
					SharedPreferences sp2 = getApplicationContext().getSharedPreferences("pobrep", Context.MODE_PRIVATE);
					// Same rep id source as the list request, defaulting to "0" when unset.
					String repid = sp2.getString("repidpass", "0");
					
					Map<String, String> params = new HashMap<String, String>();
					params.put("pid", finalpincode);
					params.put("repid", repid);
					return params;
				}

			};

			AppController.getInstance().addToRequestQueue(stringRequest);
	
		}
		/**
		 * Ends the deletion flow: closes the dialog, shows the success toast and closes the
		 * screen.
		 */
		private void ShowAllContent() 
		{
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
			text.setText("Doctor deleted successfully...");
			text.setTypeface(tf);
			text.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			finish();
		}
	}
	
//=========================  deleteing doctor================================================================================
	class deletedoc extends AsyncTask<String, String, String> 
	{
		protected void onPreExecute() 
		{
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(viewnewdoctorapproval.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0)
		{
			
			updateww();
			return null;
		}
		private void updateww()
		{
			// Same pattern as insertrep, but posts to a different endpoint and sends only pid,
			// with no rep id.
			StringRequest stringRequest = new StringRequest(Request.Method.POST,mystring+"deletedoctorapprove.php",
					new Listener<String>()
					{
						@Override
						public void onResponse(String response)
						{
							// As in insertrep, the reply body is not checked before reporting
							// success.
							ShowAllContent();
						}
					},
					new ErrorListener() 
					{
						@Override
						public void onErrorResponse(VolleyError error)
						{
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
							text.setText("Problem with internet...");
							text.setTypeface(tf);
							text.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							

						} 
					}) 
			{
				@Override
				protected Map<String, String> getParams() 
				{
					
					Map<String, String> params = new HashMap<String, String>();
					// Reads finalpincode from the activity, so it holds whatever the last done
					// confirmation stored.
					params.put("pid", finalpincode);
					
					return params;
				}

			};

			AppController.getInstance().addToRequestQueue(stringRequest);
	
		}
		/**
		 * Shows the cancellation message and closes the screen.
		 */
		private void ShowAllContent() 
		{
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
			text.setText("Doctor approve cancelled successfully...");
			text.setTypeface(tf);
			text.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			finish();
		}
	}				
	
//**********************************************************************************************************
	public class doctorapprovalListAdapter extends BaseAdapter
	{
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<managerdoctorapprovalProduct> objects;

		/**
		 * Keeps the caller's list rather than a copy of it, so the rows shown are whatever that
		 * list holds when the view redraws.
		 */
		doctorapprovalListAdapter(Context context, ArrayList<managerdoctorapprovalProduct> managerdoctorapprovalProducts)
		{
			ctx = context;
			objects = managerdoctorapprovalProducts;
			lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		// кол-во элементов
		@Override
		public int getCount()
		{
			return objects.size();
		}

		// элемент по позиции
		@Override
		public Object getItem(int position)
		{
			return objects.get(position);
		}

		// id по позиции
		@Override
		public long getItemId(int position)
		{
			// Row position doubles as the id, so ids are not stable across rebuilds.
			return position;
		}

		// пункт списка
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			// Reuses a recycled row view when the list provides one and inflates a new one only
			// otherwise; every field below is rewritten, so nothing from the old row remains.
			View view = convertView;
			if (view == null)
			{
				view = lInflater.inflate(R.layout.viewnewdoctoraddjointattendanceadapter, parent, false);
			}

			final managerdoctorapprovalProduct p = getProduct(position);
			

			((TextView)view.findViewById(R.id.tvDescr)).setText("Dr:"+p.name);
			((TextView)view.findViewById(R.id.tvPrice)).setText(""+p.price);
			((TextView)view.findViewById(R.id.hospitalname)).setText(""+p.hname);
			((TextView)view.findViewById(R.id.feedback)).setTypeface(tf);
			((TextView)view.findViewById(R.id.mobilenoo)).setText(""+p.mobileno);
			((TextView)view.findViewById(R.id.feedback)).setPaintFlags(((TextView)view.findViewById(R.id.feedback)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			// "0" is the only value shown as not approved; any other string reads as approved.
			if(p.repname.equals("0"))
			{
					((TextView)view.findViewById(R.id.repname)).setText("Visit not approved.");
			}
			else
			{
					((TextView)view.findViewById(R.id.repname)).setText("Visit approved.");
			}
	(			(TextView)view.findViewById(R.id.docaddress)).setText(""+p.docaddress);
			((TextView)view.findViewById(R.id.specilist)).setText(""+p.specialist);
			
			((TextView)view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView)view.findViewById(R.id.tvPrice)).setTypeface(tf);
			((TextView)view.findViewById(R.id.hospitalname)).setTypeface(tf);
			((TextView)view.findViewById(R.id.mobilenoo)).setTypeface(tf);
			((TextView)view.findViewById(R.id.repname)).setTypeface(tf);
			((TextView)view.findViewById(R.id.docaddress)).setTypeface(tf);
			((TextView)view.findViewById(R.id.specilist)).setTypeface(tf);
			((TextView)view.findViewById(R.id.reportvi)).setTypeface(tf);
			
			((TextView)view.findViewById(R.id.reportvi)).setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
				managerdoctorapprovalProduct p = getProduct(position);
				// Stores the row's price value under recentdoctorid in the "recentreport"
				// preferences; commit writes it synchronously before the click returns.
				SharedPreferences sp2 = getApplicationContext().getSharedPreferences("recentreport", Context.MODE_PRIVATE);
				SharedPreferences.Editor spe2;
				spe2 = sp2.edit();
				spe2.putString("recentdoctorid", ""+p.price);
				spe2.commit();
				}
			});
			((TextView)view.findViewById(R.id.hospitalname)).setPaintFlags(((TextView)view.findViewById(R.id.hospitalname)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			// присваиваем чекбоксу обработчик
			((CheckBox) view.findViewById(R.id.cbBox)).setOnCheckedChangeListener(myCheckChangList);
			// пишем позицию
			((CheckBox) view.findViewById(R.id.cbBox)).setTag(position);
			((CheckBox) view.findViewById(R.id.cbBox)).setChecked(p.box);
			// The same view object may come back later as convertView for a different position.
			return view;
		}

		// товар по позиции
		managerdoctorapprovalProduct getProduct(int position)
		{
			// getItem returns Object, so the cast is needed to reach the product fields.
			return ((managerdoctorapprovalProduct) getItem(position));
		}

		// отмеченные элементы
		ArrayList<managerdoctorapprovalProduct> getBox()
		{
			// New list with only the checked rows, in display order; it is empty when none are
			// checked, and the done button then shows its toast.
			ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
			for (managerdoctorapprovalProduct p : objects)
			{
				// если отмечен
				if (p.box)
					box.add(p);
			}
			return box;
		}

		// обработчик для чекбоксов
		CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener()
		{
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// Reads the position from the tag, which getView sets before setChecked. When a
				// recycled row is rebound, the callback therefore writes to the new position's
				// product, using the value it already holds.
				getProduct((Integer) buttonView.getTag()).box = isChecked;
			}
		};
	}	
}
