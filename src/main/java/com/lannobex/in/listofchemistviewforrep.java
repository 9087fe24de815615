/*
 * Shows a rep one list of chemists, marks the ones already linked to the chosen doctor, and lets
 * the rep pick more chemists and post them. Each resume clears the stored picks and starts
 * getdoctoradded, which loads the ids already linked and then starts approveddoctor.
 * approveddoctor loads the full chemist list into parallel arrays. Those arrays are copied into
 * parallel lists that bsAdapter reads, and the search box rebuilds the lists from the arrays on
 * every keystroke. Picks are kept in shared preferences as one comma-wrapped id string and counted
 * in addcount, and insertrep sends them after the rep confirms.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Built on ListActivity, so the list is the view with id android.R.id.list, and setListAdapter
 * replaces what it shows.
 */
public class listofchemistviewforrep extends ListActivity{

	/**
	 * Full, unfiltered records from the last chemist-list load; index i in every array belongs to
	 * the same chemist, and approveddoctor gives all of them the length totallength1.
	 */
	private String[] doctornamewithpincode,hosname,docyorid,address,oldlat,newlat,datetime,approval;
	/**
	 * Filtered copies that bsAdapter reads; the search watcher clears and refills all of them
	 * together, so one position points at the same chemist in each list.
	 */
	private ArrayList<String> doctornamewithpincodearray,hosnamearray,docyoridarray,addressarray,oldlatarray
	,newlatarray,datetimearray,approvalarray;

	/**
	 * Starts with five entries, but approveddoctor replaces it with an array sized to the loaded
	 * list, so the filter can index it with the same i as the names.
	 */
	private int[] listview_images = {R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};
	/**
	 * One image id per visible row, kept in step with the filtered lists.
	 */
	private ArrayList<Integer> image_sort;

	/**
	 * Base address read from resources in onCreate; each request appends a script name to it.
	 */
	String mystring;

	private EditText et;
	private TextWatcher searchWatcher;
	ProgressDialog mProgressDialog;
	Typeface tf;
	
	String fontPath = "fonts/Smoolthan Bold.otf";
	
	private ListView lv;
	
	String jsonResponse;
	
	/**
	 * Number of chemists in the last loaded list; approveddoctor's ShowAllContent uses it to size
	 * image_sort.
	 */
	int totallength1 = 0;

	TextView heading;
	
	Button send;
	
	/**
	 * Number of chemist ids that the first request reports as already linked to the doctor.
	 */
	int gettingaddeddoccount = 0;
	
	/**
	 * New picks made in this visit, shown on the send button; each accepted pick raises it, and it
	 * returns to zero on resume and after a successful post.
	 */
	int addcount = 0;
	
	/**
	 * Values for the POST: the picked ids without their outer commas, and the doctor id read from
	 * preferences when Yes is pressed.
	 */
	String chemistidstore,doctoridstore;
	
	/**
	 * Ids already linked, built as a comma string such as "0,12,15,", so a chemist counts as
	 * linked when ",id," occurs in it.
	 */
	String storingdocadded = "0";

	/**
	 * Length of the trimmed search text at the last keystroke.
	 */
	int textlength = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features have to be requested before setContentView; Android throws if content is
		// already set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);

		setContentView(R.layout.listofcheimistviewforreplay);


		// Every request URL in this class starts with this string.
		mystring=getResources().getString(R.string.linkfo);
		


	}

	@Override
	protected void onDestroy() {
		// Dismisses any spinner that is still showing before the activity is destroyed, so the
		// dialog does not outlive the activity's window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * The arguments are not read; the new bsAdapter reads the activity's list fields, so
	 * installing a fresh adapter is enough to show what those fields hold now.
	 */
	public void AppendList(ArrayList<String> doctornamewithpincodearray, ArrayList<String> hosnamearray,
			ArrayList<Integer> image_sort, ArrayList<String> docyoridarray,
			ArrayList<String> addressarray, ArrayList<String> oldlatarray,
			ArrayList<String> newlatarray, ArrayList<String> datetimearray,ArrayList<String> approvalarray)
	{
		// A whole new adapter is set on each keystroke instead of notifying the current one.
		setListAdapter(new bsAdapter(this));
	}
	@Override
	protected void onResume() {

		super.onResume();


		// Views and the font are looked up again on every resume, not only once in onCreate.
		tf=Typeface.createFromAsset(getAssets(),fontPath);
		lv=(ListView)findViewById(android.R.id.list);
		et = (EditText) findViewById(R.id.EditText01);
		heading = (TextView) findViewById(R.id.heading);
		send = (Button) findViewById(R.id.send);
		send.setTypeface(tf);
		// Zeroing the counter here matches the reset of the stored picks further down in onResume.
		addcount = 0;
		send.setText(""+addcount);
		heading.setTypeface(tf);
		
		
		SharedPreferences settings4 = getApplicationContext().getSharedPreferences("listofchemistdoctorwisereport", Context.MODE_PRIVATE);
		// The doctor's name comes from preferences with "0" as the fallback, so a missing entry
		// shows as "Dr:0".
		heading.setText("Dr:"+settings4.getString("listofchemistdoctorwisereportdname", "0"));
		
		send.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				SharedPreferences settings2 = getApplicationContext().getSharedPreferences("listofdoctorsadded", Context.MODE_PRIVATE);

				// "0" means that nothing has been picked; onResume writes this value before the
				// list loads.
				if(settings2.getString("add","0").equals("0"))
				{

					Context context = getApplicationContext();
					LayoutInflater li = getLayoutInflater();
					View layout = li.inflate(R.layout.fillallfield,null);
					TextView text = (TextView) layout.findViewById(R.id.textView1);
					text.setText("No chemist has been scheduled...");
					text.setTypeface(tf);
					text.setTextColor(Color.WHITE);
					Toast toast = new Toast(context);
					toast.setView(layout);
					toast.setGravity(Gravity.BOTTOM, 0, 0);
					toast.setDuration(1000);
					toast.show();

				}
				else
				{

					// The confirmation dialog ignores back and outside touches, so only Yes or No
					// can close it.
					final Dialog viewdialog1 = new Dialog(listofchemistviewforrep.this);

					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);

					viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

					viewdialog1.setContentView(R.layout.confirmationbox);

					viewdialog1.setCancelable(false);
					viewdialog1.setCanceledOnTouchOutside(false);				
					TextView head = (TextView) viewdialog1.findViewById(R.id.heading);

					head.setTypeface(tf);
					TextView text = (TextView) viewdialog1.findViewById(R.id.title);
					head.setTypeface(tf);
					head.setText("CONFIRMATION");
					// The message uses addcount, which counts only the picks made since the last
					// resume.
					text.setText(addcount+" chemist has been added want to continue.");
					text.setTypeface(tf);
					Button yes = (Button) viewdialog1.findViewById(R.id.ok);
					yes.setTypeface(tf);

					Button no = (Button) viewdialog1.findViewById(R.id.close);
					no.setTypeface(tf);

					no.setText("No");
					yes.setText("Yes");

					no.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) 
						{
							viewdialog1.dismiss();


						}
					});
					yes.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) 
						{
							
							viewdialog1.dismiss();

							
							// The counter is reset once the post succeeds. On failure the picks
							// stay stored and keep their count.
							
							SharedPreferences settings2 = getApplicationContext().getSharedPreferences("listofdoctorsadded", Context.MODE_PRIVATE);

							// strip the leading and trailing comma of the stored id list
							chemistidstore = ""+settings2.getString("add","0").substring(1, settings2.getString("add","0").length()-1);
							
							SharedPreferences settings3 = getApplicationContext().getSharedPreferences("listofchemistdoctorwisereport", Context.MODE_PRIVATE);

							// The doctor id is read at confirm time from the same preference file
							// that supplies the heading name.
							doctoridstore = ""+settings3.getString("listofchemistdoctorwisereportdid","0");
							
							// With picks 7 and 9 stored as ",7,9,", chemistidstore becomes "7,9",
							// and insertrep posts it together with doctoridstore and the rep id.
							new insertrep().execute("");
						}
					});
					viewdialog1.show();

				}
			}
		});

		// Load state is reset before the chain of requests restarts, so ids from an earlier load
		// do not mark rows as linked.
		totallength1 = 0;
		
		gettingaddeddoccount = 0;
		
		storingdocadded = "0";

		SharedPreferences settings = getApplicationContext().getSharedPreferences("listofdoctorsadded", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Clears the picks with commit, so the value is written before any pick or send can read
		// it.
		editor.putString("add", "0"); 

		editor.commit();

		// Starts the load chain: getdoctoradded, then approveddoctor, then the list is shown.
		new getdoctoradded().execute("");
	
		// Removes the watcher from the last resume, so repeated resumes do not stack several
		// watchers that each rebuild the list.
		if (searchWatcher != null) et.removeTextChangedListener(searchWatcher);
		searchWatcher = new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {

			}

			@Override public void beforeTextChanged(CharSequence s, int start,int count, 
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// The length is taken from the trimmed text, the same text the match below uses.
				textlength = et.getText().toString().trim().length();

				// All nine lists are cleared together, so they refill in step.
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();
				datetimearray.clear();
				approvalarray.clear();
				
				
				// The loop walks the full arrays in order, so filtered rows keep their original
				// order.
				for (int i = 0; i < doctornamewithpincode.length; i++) {
					
					// A name shorter than the query cannot contain it, so the length test skips it
					// before the substring test. For example, the query " ra " trims to length 2,
					// and "Ravi(560001)" lowercases to contain "ra", so that chemist is kept.
					if (textlength <= doctornamewithpincode[i].length()) 
					{
						if(doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim()))
						{

							// listview_images is indexed by i, which works because approveddoctor
							// gave it the same length as the names.
							image_sort.add(listview_images[i]);
							doctornamewithpincodearray.add(doctornamewithpincode[i]);
							hosnamearray.add(hosname[i]);
							docyoridarray.add(docyorid[i]);
							addressarray.add(address[i]);
							oldlatarray.add(oldlat[i]);
							newlatarray.add(newlat[i]);
							datetimearray.add(datetime[i]);
							approvalarray.add(approval[i]);
						}
					}
				}

				// The lists were refilled in place, and AppendList shows them by installing a new
				// adapter.
				AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray
						,newlatarray,datetimearray,approvalarray);
			}
		};
		et.addTextChangedListener(searchWatcher);


	}

	/**
	 * Case-insensitive substring test that treats null as empty; an empty compare matches any
	 * input.
	 */
	public boolean contains(String input, String compare) {
	if (compare == null)
	    compare = "";
	if (input == null)
	    input = "";

	return input.toLowerCase().contains(compare.toLowerCase());
}
	/**
	 * Set by the first back press and cleared by a runnable 2000 ms later, so only a second press
	 * inside that window leaves the screen.
	 */
	boolean doubleBackToExitPressedOnce = false;
	
	@Override
	public void onBackPressed() {
	    if (doubleBackToExitPressedOnce) {
	    	
	        // Second press within the window: normal back handling closes the activity.
	        super.onBackPressed();
	        return;
	    }

	    this.doubleBackToExitPressedOnce = true;
	    
	    Context context = getApplicationContext();
		LayoutInflater li = getLayoutInflater();
		View layout = li.inflate(R.layout.fillallfield,null);
		TextView text = (TextView) layout.findViewById(R.id.textView1);
		text.setText("DOUBLE TAP IN ORDER TO EXIT");
		text.setTypeface(tf);
		text.setTextColor(Color.WHITE);
		Toast toast = new Toast(context);
		toast.setView(layout);
		toast.setGravity(Gravity.BOTTOM, 0, 0);
		toast.setDuration(1000);
		toast.show();

	    // The Handler is created on the thread that handles back presses, and the reset runs there
	    // after the delay.
	    new Handler().postDelayed(new Runnable() {

	        @Override
	        public void run() {
	            doubleBackToExitPressedOnce=false;                       
	        }
	    }, 2000);
	}
	
	/**
	 * Posts the picked chemist ids for the doctor. doInBackground only queues a Volley request, so
	 * the spinner stays up until the response or error callback dismisses it.
	 */
	class insertrep extends AsyncTask<String, String, String> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A new dialog replaces the field, and the callbacks below dismiss whichever dialog is
			// current.
			mProgressDialog = new ProgressDialog(listofchemistviewforrep.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {

			// update only adds the request to the queue and returns, so doInBackground finishes at
			// once with null.
			update();

			return null;
		}

		private void update() {


			// Any response body counts as success; the body is not read.
			StringRequest sr = new StringRequest(Method.POST, mystring+"updatechemistidtodoctor.php", new Listener<String>() {
				@Override
				public void onResponse(String response) {

					ShowAllContent();

				}
			}, new ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError arg0) {

					Context context = getApplicationContext();
					LayoutInflater li = getLayoutInflater();
					View layout = li.inflate(R.layout.fillallfield,null);
					TextView text = (TextView) layout.findViewById(R.id.textView1);
					text.setText("Problem with internet...");
					text.setTypeface(tf);
					text.setTextColor(Color.WHITE);
					Toast toast = new Toast(context);
					toast.setView(layout);
					toast.setGravity(Gravity.BOTTOM, 0, 0);
					toast.setDuration(1000);
					toast.show();

					// On error the screen stays open with the picks still stored, so the rep can
					// press send again.
					mProgressDialog.dismiss();

				}

			}) {

				// Form fields for the POST; the rep id comes from the "logcheck" preferences and
				// is "0" if none is stored.
				@Override
				protected Map<String, String> getParams() {

					SharedPreferences settings = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);

					String id = settings.getString("id","0");
					Map<String, String> params = new HashMap<String, String>();
					params.put("rep_id", id);
					params.put("dcid", doctoridstore);
					params.put("chemistid", chemistidstore);
					return params;
				}
			};

			AppController.getInstance().addToRequestQueue(sr);

		}

		/**
		 * On success the counter is zeroed and the activity finishes, so reopening the screen
		 * loads the list again.
		 */
		private void ShowAllContent() 
		{
			mProgressDialog.dismiss();	
			addcount = 0;
			
			Context context = getApplicationContext();
			LayoutInflater li = getLayoutInflater();
			View layout = li.inflate(R.layout.fillallfield,null);
			TextView text = (TextView) layout.findViewById(R.id.textView1);
			text.setText("Chemist added to doctor successfully....");
			text.setTypeface(tf);
			text.setTextColor(Color.WHITE);
			Toast toast = new Toast(context);
			toast.setView(layout);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(1000);
			toast.show();
			
			finish();

		}	
	}

	/**
	 * First step of the load: fetches the chemist ids already linked to the doctor whose id is in
	 * preferences, builds storingdocadded, and then starts approveddoctor.
	 */
	class getdoctoradded extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Only one dialog reference is kept, so any spinner still showing is closed before the
			// field is overwritten.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mProgressDialog = new ProgressDialog(listofchemistviewforrep.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {


			SharedPreferences settings7 = getApplicationContext().getSharedPreferences("listofchemistdoctorwisereport", Context.MODE_PRIVATE);


			// GET request with the doctor id as dcid, or "0" if no id is stored.
			String getdocurl=mystring+"alreadyaddedchemist.php?dcid="+settings7.getString("listofchemistdoctorwisereportdid","0");

			JsonArrayRequest jArr = null;
			try {

				jArr = new JsonArrayRequest(getdocurl, new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {

						try {


							jsonResponse = "";

							gettingaddeddoccount = response.length();


							for (int i = 0; i < response.length(); i++) {

								JSONObject person = (JSONObject) response.get(i);

								String chemistid = person.getString("chemist_id");

								// Builds the id string from its starting "0": ids 12 and 15 give
								// "0,12,15", and ShowAllContent then adds the final comma.
								storingdocadded = storingdocadded+","+chemistid; 

							}

							// With no linked ids the string is set directly to ",0,", keeping the
							// comma-wrapped form, and the chain goes straight to the chemist list.
							if(gettingaddeddoccount == 0)
							{
								storingdocadded = ",0,";
								
								mProgressDialog.dismiss();
								
								addcount = 0;
								
								new approveddoctor().execute("");

							}
							else
							{
								ShowAllContent();
							}


						} 
						catch (JSONException e) 
						{

							// A row without chemist_id throws JSONException; this is reported as
							// an internet problem and the screen closes.
							Context context = getApplicationContext();
							LayoutInflater li = getLayoutInflater();
							View layout = li.inflate(R.layout.fillallfield,null);
							TextView text = (TextView) layout.findViewById(R.id.textView1);
							text.setText("Problem with internet...");
							text.setTypeface(tf);
							text.setTextColor(Color.WHITE);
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

						Context context = getApplicationContext();
						LayoutInflater li = getLayoutInflater();
						View layout = li.inflate(R.layout.fillallfield,null);
						TextView text = (TextView) layout.findViewById(R.id.textView1);
						text.setText("Problem with internet...");
						text.setTypeface(tf);
						text.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(layout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();

						mProgressDialog.dismiss();
						// A failed first request closes the screen, so the chemist list is never
						// requested.
						finish();

					}
				});

				AppController.getInstance().addToRequestQueue(jArr);
			} 
			catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		/**
		 * The final comma lets the last id match as well: "0,12,15" becomes "0,12,15,", which
		 * contains ",15,".
		 */
		private void ShowAllContent() 
		{

			mProgressDialog.dismiss();		

			storingdocadded = storingdocadded+",";
			
			new approveddoctor().execute("");
			
		}
	}

	/**
	 * Second step of the load: fetches the chemists for the list id stored in the
	 * "listofchemistrep" preferences and fills the parallel arrays, marking each chemist as linked
	 * or not.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(listofchemistviewforrep.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {


			SharedPreferences settings7 = getApplicationContext().getSharedPreferences("listofchemistrep", Context.MODE_PRIVATE);


			// The list id is sent as pid, or "0" if none is stored.
			String getdocurl=mystring+"xylochemistlist.php?pid="+settings7.getString("listofchemistrepidd", "0");

			JsonArrayRequest jArr = null;
			try {

				jArr = new JsonArrayRequest(getdocurl, new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {

						try {


							jsonResponse = "";

							// Every array is reallocated to the response length, including
							// listview_images, so all of them share one index range.
							totallength1 = response.length();

							doctornamewithpincode = new String[totallength1];
							hosname = new String[totallength1];
							docyorid = new String[totallength1];
							address = new String[totallength1];
							oldlat = new String[totallength1];
							newlat = new String[totallength1];
							datetime = new String[totallength1];
							approval = new String[totallength1];
							listview_images = new int[totallength1];


							for (int i = 0; i < response.length(); i++) {

								JSONObject person = (JSONObject) response.get(i);

								String chemistid = person.getString("id");
								// The name includes the pincode in parentheses, and the search
								// matches against this whole string, so typing pincode digits also
								// filters.
								String name = person.getString("owner_name")+"("+person.getString("pincode")+")";
								String hosname2 = person.getString("shop_name");
								String address2 = person.getString("customer_address")+"\n"+"Mobile:"+person.getString("mobile_no");

								listview_images[i] = R.drawable.ic_launcher;
								doctornamewithpincode[i]=name;
								// Shop names shorter than two characters are shown as "NO NAME".
								if(hosname2.length()<2)
								{
									hosname[i]="NO NAME";
								}
								else
								{
								hosname[i]=hosname2;
								}
								docyorid[i]=chemistid;
								// The mobile number is added on its own line, and two trailing
								// newlines add space below the address.
								address[i]=address2+"\n\n";
								oldlat[i]="";
								newlat[i]="";
								// The row's status text drives the tap handling in bsAdapter. With
								// storingdocadded "0,12,15,", chemist 12 matches ",12," and shows
								// "Chemist added", while chemist 1 shows "Add chemist" because
								// ",1," does not occur.
								if(contains(storingdocadded, ","+chemistid+","))
								{
									datetime[i]="Chemist added";
								}
								else
								{
								datetime[i]="Add chemist";
								}
								approval[i]="";
							}

							// An empty chemist list gives a toast and closes the screen instead of
							// showing an empty list.
							if(totallength1 == 0)
							{
								
								Context context = getApplicationContext();
								LayoutInflater li = getLayoutInflater();
								View layout = li.inflate(R.layout.fillallfield,null);
								TextView text = (TextView) layout.findViewById(R.id.textView1);
								text.setText("No chemist has been found...");
								text.setTypeface(tf);
								text.setTextColor(Color.WHITE);
								Toast toast = new Toast(context);
								toast.setView(layout);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
								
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
							LayoutInflater li = getLayoutInflater();
							View layout = li.inflate(R.layout.fillallfield,null);
							TextView text = (TextView) layout.findViewById(R.id.textView1);
							text.setText("Problem with internet...");
							text.setTypeface(tf);
							text.setTextColor(Color.WHITE);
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

						Context context = getApplicationContext();
						LayoutInflater li = getLayoutInflater();
						View layout = li.inflate(R.layout.fillallfield,null);
						TextView text = (TextView) layout.findViewById(R.id.textView1);
						text.setText("Problem with internet...");
						text.setTypeface(tf);
						text.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(layout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();

						mProgressDialog.dismiss();
						finish();

					}
				});

				AppController.getInstance().addToRequestQueue(jArr);
			} 
			catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		private void ShowAllContent() 
		{

			mProgressDialog.dismiss();		

			// The arrays are copied into new lists, so the filter can clear the lists and still
			// rebuild them from the untouched arrays.
			doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
			addressarray = new ArrayList<String>(Arrays.asList(address));
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));
			datetimearray = new ArrayList<String>(Arrays.asList(datetime));
			approvalarray = new ArrayList<String>(Arrays.asList(approval));


			image_sort = new ArrayList<Integer>();

			for(int k = 0; k<totallength1; k++)
			{
				
				// Every row gets listview_images[0], and every entry in that array holds the same
				// drawable.
				image_sort.add(listview_images[0]);

			}

			// The adapter must be in place before the next line sets the text again, which fires
			// the watcher and filters the lists.
			setListAdapter(new bsAdapter(listofchemistviewforrep.this));
			// Any search text still in the box is applied again to the reloaded list.
			et.setText(et.getText().toString());
			et.setSelection(et.getText().length());

		}
	}

	/**
	 * The adapter holds no data of its own; it reads the activity's filtered lists each time it is
	 * asked, so replacing or refilling those lists changes what it shows.
	 */
	public class bsAdapter extends BaseAdapter 
	{
		Activity cntx;

		public bsAdapter(Activity context) 
		{
			
			this.cntx = context;
		}

		public int getCount() 
		{
			
			// The row count follows the filtered name list, and the other lists have the same
			// size.
			return doctornamewithpincodearray.size();

		}

		public Object getItem(int index) 
		{
			
			return doctornamewithpincodearray.get(index);

		}

		public long getItemId(int index) 
		{
			
			return index;

		}

		public View getView(final int position, View vi, ViewGroup parent) 
		{
			// A new row is inflated on every call and the recycled view is ignored, so each row's
			// listeners are bound to this row's position.
			vi=cntx.getLayoutInflater().inflate(R.layout.listofchemistviewforrepadapter,null);
			

			TextView hospitalname=(TextView)vi.findViewById(R.id.hospitalname);
			TextView doctorid=(TextView)vi.findViewById(R.id.doctorid);
			TextView doctorname=(TextView)vi.findViewById(R.id.doctorname);
			TextView address=(TextView)vi.findViewById(R.id.address);
			TextView oldlat=(TextView)vi.findViewById(R.id.oldlat);
			TextView oldlong=(TextView)vi.findViewById(R.id.oldlong);
			final TextView datetime=(TextView)vi.findViewById(R.id.datetime);
			TextView oldlocation=(TextView)vi.findViewById(R.id.oldlocation);
			TextView editch=(TextView)vi.findViewById(R.id.editch);
			editch.setTypeface(tf);
			hospitalname.setTypeface(tf);
			doctorid.setTypeface(tf);
			doctorname.setTypeface(tf);
			address.setTypeface(tf);
			oldlat.setTypeface(tf);
			oldlong.setTypeface(tf);
			datetime.setTypeface(tf);
			oldlocation.setTypeface(tf);
			
			

			ImageView imageview=(ImageView)vi.findViewById(R.id.imageview);

			hospitalname.setText("Owner name:"+doctornamewithpincodearray.get(position));
			doctorname.setText("Shop name-"+hosnamearray.get(position));
			doctorid.setText(docyoridarray.get(position));
			address.setText("Address:"+addressarray.get(position));
			oldlat.setText(oldlatarray.get(position));
			oldlong.setText(newlatarray.get(position));
			datetime.setText(datetimearray.get(position));
			// The edit link stores the chemist id under "updatedoctord" in the
			// "listofdoctorsaddeds" preferences, then starts editforchemist.
			editch.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					SharedPreferences settings5 = getApplicationContext().getSharedPreferences("listofdoctorsaddeds", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor5 = settings5.edit();
						
						editor5.putString("updatedoctord", ""+docyoridarray.get(position)); 
						editor5.commit();
						Intent i = new Intent(listofchemistviewforrep.this,editforchemist.class);
						startActivity(i);
					
				}
			});
			
			// Tapping the status text picks the chemist for sending.
			datetime.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// The choice is made from the shown text, so rows that approveddoctor marked
					// as linked cannot be picked again.
					if(datetime.getText().toString().equals("Chemist added"))
					{
						Context context = getApplicationContext();
						LayoutInflater li = getLayoutInflater();
						View layout = li.inflate(R.layout.fillallfield,null);
						TextView text = (TextView) layout.findViewById(R.id.textView1);
						text.setText("Chemist added already to the doctor");
						text.setTypeface(tf);
						text.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(layout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();
					}
					else
					{
					SharedPreferences settings2 = getApplicationContext().getSharedPreferences("listofdoctorsadded", Context.MODE_PRIVATE);

					// The first pick replaces "0" with ",id,", so the stored string has commas at
					// both ends from the start.
					if(settings2.getString("add","0").equals("0"))
					{
						
						SharedPreferences settings = getApplicationContext().getSharedPreferences("listofdoctorsadded", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor2 = settings.edit();
						editor2.putString("add", ""+","+docyoridarray.get(position)+",");
						editor2.putString("addname", ""+"Owner name:"+doctornamewithpincodearray.get(position)+",");
						editor2.commit(); 

						Context context = getApplicationContext();
						LayoutInflater li = getLayoutInflater();
						View layout = li.inflate(R.layout.fillallfield,null);
						TextView text = (TextView) layout.findViewById(R.id.textView1);
						// The toast shows the running list of picked owner names.
						text.setText(settings.getString("addname","0"));
						text.setTypeface(tf);
						text.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(layout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();

						// The counter and the button text only change when a pick is stored.
						addcount++;

						send.setText(""+addcount);
						
						
					}
					else
					{
						
						SharedPreferences settings = getApplicationContext().getSharedPreferences("listofdoctorsadded", Context.MODE_PRIVATE);
						
						// The id is wrapped in commas so that 1 does not match inside ",12,"; only
						// a full ",1," entry counts as a duplicate.
						String check = ""+","+docyoridarray.get(position)+",";

						String name = settings.getString("add","0");
						
						String namedoctor = settings.getString("addname","0");
						
						if (contains(name, check))
						{

							Context context = getApplicationContext();
							LayoutInflater li = getLayoutInflater();
							View layout = li.inflate(R.layout.fillallfield,null);
							TextView text = (TextView) layout.findViewById(R.id.textView1);
							text.setText("Chemist has been scheduled already");
							text.setTypeface(tf);
							text.setTextColor(Color.WHITE);
							Toast toast = new Toast(context);
							toast.setView(layout);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();

						}
						else
						{

							SharedPreferences.Editor editor = settings.edit();
							// Appends "id," after the existing final comma: ",7," plus 9 gives
							// ",7,9,", which keeps the form that send strips to "7,9".
							editor.putString("add", name+docyoridarray.get(position)+","); 
							editor.putString("addname", namedoctor+","+"Owner name:"+doctornamewithpincodearray.get(position)+",");
							editor.commit(); 

							Context context = getApplicationContext();
							LayoutInflater li = getLayoutInflater();
							View layout = li.inflate(R.layout.fillallfield,null);
							TextView text = (TextView) layout.findViewById(R.id.textView1);
							text.setText(settings.getString("addname","0"));
							text.setTypeface(tf);
							text.setTextColor(Color.WHITE);
							Toast toast = new Toast(context);
							toast.setView(layout);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();

							addcount++;

							send.setText(""+addcount);
						}

					}
					}
				}
			});

			return vi;
		}
	}
}
